/*
 * Follows the user info to its detail object for the invite code, returning null at each missing
 * step instead of throwing.
 */
package support;

import com.galvivo.user.UserProvider;
import com.galvivo.user.net.UserModel;

/**
 * The invite code of the logged-in user.
 */
public class InviteInfoProvider {
    /** The code from the user info, null when logged out. */
    public static String getInviteCode() {
        UserModel user = UserProvider.getInstance().getUserInfo();
        return user == null || user.getUserDetail() == null ? null : user.getUserDetail().getInviteCode();
    }
}
