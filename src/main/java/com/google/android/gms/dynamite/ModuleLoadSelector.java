/*
 * Implements the version policy by querying the local version first and then the remote version,
 * and storing both with a selection in a SelectionResult.
 */
package com.google.android.gms.dynamite;

import android.content.Context;

/**
 * Selects between the local and the remote module version: 0 if neither exists,
 * -1 if the local version is not older than the remote one, 1 otherwise.
 */
final class ModuleLoadSelector implements DynamiteModule.VersionPolicy {

   ModuleLoadSelector() {
   }

   @Override
   public final DynamiteModule.VersionPolicy.SelectionResult selectModule(Context context, String moduleId, DynamiteModule.VersionPolicy.VersionInfo versions) throws DynamiteModule.LoadingException {
      DynamiteModule.VersionPolicy.SelectionResult result = new DynamiteModule.VersionPolicy.SelectionResult();
      result.localVersion = versions.getLocalVersion(context, moduleId);
      int version = result.localVersion;
      int localVersion;
      // getRemoteVersion gets false when a local version exists and true when it does not.
      if (version != 0) {
         version = versions.getRemoteVersion(context, moduleId, false);
         result.remoteVersion = version;
         localVersion = result.localVersion;
      } else {
         version = versions.getRemoteVersion(context, moduleId, true);
         result.remoteVersion = version;
         localVersion = 0;
      }

      // Examples: local 3 and remote 5 give 1. Local 5 and remote 5 give -1. Local 3 and remote 0
      // give -1. Local 0 and remote 2 give 1, since 2 > 0.
      if (localVersion == 0 && version == 0) {
         result.selection = 0;
      } else {
         localVersion = result.localVersion;
         if (version <= localVersion) {
            result.selection = -1;
         } else {
            result.selection = 1;
         }
      }

      return result;
   }
}
