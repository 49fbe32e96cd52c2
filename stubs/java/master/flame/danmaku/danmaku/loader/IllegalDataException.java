/*
 * Stand-in for DanmakuFlameMaster (no registry serves it): the loader's exception for data it
 * cannot read.
 */
package master.flame.danmaku.danmaku.loader;

public class IllegalDataException extends Exception {
    public IllegalDataException(String message) {
        super(message);
    }
}
