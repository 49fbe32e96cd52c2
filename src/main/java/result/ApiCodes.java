/*
 * Holds the success code and a check that compares an answer code against it.
 */
package result;

/**
 * The API's answer codes: 0 is success.
 */
public class ApiCodes {
    public static final int SUCCESS = 0;

    public static boolean isSuccess(int code) {
        return code == SUCCESS;
    }
}
