/*
 * Maps resource names to skin modules and modules to SkinConfig props. Subclasses call
 * getModuleName on a resource name and then getSkinProp with the returned module name.
 */
package app.skin.resolver;

import com.max.lib.skin.loader.constant.SkinModuleEnum;

import app.skin.config.SkinConfig;

import app.skin.prop.SkinProp;

public class SkinModuleResolver {
    /**
     * Returns null only for a null config. A name matching no listed module, including the default
     * module's name, gets defaultPageSkinProp.
     */
    protected SkinProp getSkinProp(SkinConfig skinConfig, String moduleName){
        if(skinConfig == null){
            return null;
        }
        if(moduleName.equals(SkinModuleEnum.TABBAR_MODULE.moduleName)){
            return skinConfig.tabBarSkinProp;
        }else if(moduleName.equals(SkinModuleEnum.HOME_MODULE.moduleName)){
            return skinConfig.homePageSkinProp;
        }else if(moduleName.equals(SkinModuleEnum.RANK_MODULE.moduleName)){
            return skinConfig.rankPageSkinProp;
        }else if(moduleName.equals(SkinModuleEnum.ROOM_MODULE.moduleName)){
            return skinConfig.roomPageSkinProp;
        }else if(moduleName.equals(SkinModuleEnum.MINE_MODULE.moduleName)){
            return skinConfig.minePageSkinProp;
        }else if(moduleName.equals(SkinModuleEnum.DETAIL_MODULE.moduleName)){
            return skinConfig.detailPageSkinProp;
        }  else if(moduleName.equals(SkinModuleEnum.POINTS_MODULE.moduleName)){
            return skinConfig.pointsPageSkinProp;
        } else {
            return skinConfig.defaultPageSkinProp;
        }
    }

    /**
     * Returns the first enum constant, in declaration order, whose moduleName is a prefix of
     * resourceName. If one module name is a prefix of another, declaration order decides which one
     * wins. With no match it returns the DEAULT_MODULE name.
     */
    protected String getModuleName(String resourceName){
        for(SkinModuleEnum item : SkinModuleEnum.values()){
            if(resourceName.startsWith(item.moduleName)){
                return item.moduleName;
            }
        }
        return SkinModuleEnum.DEAULT_MODULE.moduleName;
    }
}
