/*
 * Stand-in for ServiceException of the outside library hr.iii.common, which no registry serves.
 * Only the members that this project calls.
 */
package hr.iii.common.data;

/**
 * Unchecked exception that the data services throw for every failure.
 */
public class ServiceException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public ServiceException(String message, Throwable cause) {
		super(message, cause);
	}
}
