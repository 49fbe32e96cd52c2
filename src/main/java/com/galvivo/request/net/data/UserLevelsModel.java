/*
 * Three public fields; only roleType also has a getter, and name and description are plain
 * strings.
 */
package com.galvivo.request.net.data;

/**
 * One member level of config "config.user.levels": its role type (levels below 0 are not shown),
 * name and what it takes and gives.
 */
public class UserLevelsModel {
    public int roleType;
    public String name;
    public String description;

    public int getRoleType() {
        return roleType;
    }
}
