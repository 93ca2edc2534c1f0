/*
 * Unchecked exception that carries only a message, with no cause attached.
 */
package org.prilarex.utils.file;

public class VFileOperatorException extends RuntimeException {
    public VFileOperatorException(String message) {
        super(message);
    }
}
