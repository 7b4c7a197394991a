// Stand-in for LitePal (org.litepal), which no registry serves: the unchecked failure of a
// database operation.
package org.litepal.exceptions;

public class DataSupportException extends RuntimeException {
    public DataSupportException(String message) {
        super(message);
    }

    public DataSupportException(String message, Throwable cause) {
        super(message, cause);
    }
}
