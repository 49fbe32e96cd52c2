/*
 * Empty binder interface whose binder is passed to the remote event service.
 */
package app.ipc2;

import android.os.IInterface;

public interface EventCallback extends IInterface {

}
