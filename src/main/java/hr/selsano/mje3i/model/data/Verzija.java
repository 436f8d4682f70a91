/*
 * Exposes the application's version string as a single compile-time constant.
 */
package hr.selsano.mje3i.model.data;

public class Verzija {

	public static final String VALUE = "1.0.6";
	
}
