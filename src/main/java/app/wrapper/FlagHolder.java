/*
 * Mutable box around one boolean, read and written through its public field.
 */
package app.wrapper;

public class FlagHolder {

    public boolean flag;

    public FlagHolder(boolean flag) {
        this.flag = flag;
    }
}
