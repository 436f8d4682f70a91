package hr.selsano.mje3i.model.util;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * Reads string values from the Windows registry through the reg command.
 */
public class WindowsReqistry {

	private WindowsReqistry() {
	}

	/**
	 * Returns the REG_SZ data of the value named key under location, the default value when key is
	 * empty, or null when reg fails or prints no such value.
	 */
	public static final String readRegistry(String location, String key) {
		ProcessBuilder processBuilder = key == null || key.isEmpty()
				? new ProcessBuilder("reg", "query", location, "/ve")
				: new ProcessBuilder("reg", "query", location, "/v", key);
		try {
			Process process = processBuilder.redirectErrorStream(true).start();
			String value = null;
			try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
				String line;
				while ((line = reader.readLine()) != null) {
					int pozicija = line.indexOf("REG_SZ");
					if (pozicija >= 0 && value == null) {
						value = line.substring(pozicija + "REG_SZ".length()).trim();
					}
				}
			}
			return process.waitFor() == 0 ? value : null;
		} catch (Exception e) {
			return null;
		}
	}
}
