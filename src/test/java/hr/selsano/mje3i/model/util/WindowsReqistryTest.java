/*
 * Checks WindowsReqistry.readRegistry with a key path and a value name: the default value is found
 * by an empty name or "(Default)", the key path matches regardless of case, and a missing value or
 * key gives null.
 */
package hr.selsano.mje3i.model.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

/** Runs over stubs/reg, which the build puts first on PATH. */
class WindowsReqistryTest {

	@Test
	void readsDefaultAndNamedValuesAndNullWhenMissing() {
		assertEquals("Mozilla Thunderbird", WindowsReqistry.readRegistry("HKEY_CURRENT_USER\\Software\\Clients\\Mail", ""));
		assertEquals("Mozilla Thunderbird", WindowsReqistry.readRegistry("hkey_current_user\\software\\clients\\mail", "(Default)"));
		assertNull(WindowsReqistry.readRegistry("HKEY_CURRENT_USER\\Software\\Clients\\Mail", "Nema"));
		// A key that does not exist also yields null, not an exception.
		assertNull(WindowsReqistry.readRegistry("HKEY_CURRENT_USER\\Software\\Nema", ""));
	}
}
