/*
 * Checks ObjectFactory's report building. Rows from red pass through createIzvjestaj, which sorts
 * them into the cash and cheque lists for residents and non-residents and adds a contact person.
 * It also checks how createIznosType rounds amounts to whole numbers.
 */
package hr.selsano.mje3i.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import hr.selsano.mje3i.model.data.IzvjesceKupnjeProdajeURazdobljuDetail;
import hr.selsano.mje3i.model.data.PoslovniProstor;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class ObjectFactoryTest {

	private final ObjectFactory objectFactory = new ObjectFactory();

	/**
	 * Every row gets the currency sum 10.4 and the kuna sum 75.5, which round to 10 and 76 in the
	 * checks below.
	 */
	private static IzvjesceKupnjeProdajeURazdobljuDetail red(int tip, String rezidentnost, String valuta) {
		IzvjesceKupnjeProdajeURazdobljuDetail detail = new IzvjesceKupnjeProdajeURazdobljuDetail();
		detail.setTip(tip);
		detail.setRezidentnost(rezidentnost);
		detail.setValutaBrojcano(valuta);
		detail.setSumIznosUValutiK(10.4);
		detail.setSumIznosUKunamaK(75.5);
		return detail;
	}

	private SveType izvjestaj(List<IzvjesceKupnjeProdajeURazdobljuDetail> retci, String ime, String prezime) throws Exception {
		return objectFactory.createIzvjestaj(new ArrayList<>(retci), BigInteger.ONE, new PoslovniProstor(), "201703", "OIB", "01234567",
				"a@b.hr", "Tvrtka", null, ime, prezime);
	}

	@Test
	void rowsGoToListByTipAndResidency() throws Exception {
		// Tip 1 goes to the Gotovina lists and tip 2 to the Cekovi lists. Residency is matched
		// without regard to case, since lowercase "rezidenti" still lands in GotovinaR.
		SveType sve = izvjestaj(List.of(red(1, "rezidenti", "978"), red(1, "NEREZIDENTI", "840"), red(2, "REZIDENTI", "826"),
				red(2, "NEREZIDENTI", "036")), "Ivan", "Horvat");

		assertEquals("978", sve.getGotovinaR().get(0).getSifraValute());
		assertEquals("R", sve.getGotovinaR().get(0).getRezidentnost());
		// A row with only the K sums set fills IznosKupnjaR and leaves IznosProdajaR null.
		assertNull(sve.getGotovinaR().get(0).getIznosProdajaR());
		assertEquals(10, sve.getGotovinaR().get(0).getIznosKupnjaR().getIznosUValuti());
		assertEquals("840", sve.getGotovinaN().get(0).getSifraValute());
		assertEquals("826", sve.getCekoviR().get(0).getSifraValute());
		assertEquals(76, sve.getCekoviR().get(0).getIznosR().getIznosUKunama());
		assertEquals("036", sve.getCekoviN().get(0).getSifraValute());
		assertEquals("N", sve.getCekoviN().get(0).getRezidentnost());

		// Tip 3 fits no list, so building fails with this message; an unknown residency such as
		// "OSTALI" fails too.
		Exception greska = assertThrows(Exception.class, () -> izvjestaj(List.of(red(3, "REZIDENTI", "978")), "Ivan", "Horvat"));
		assertEquals("Greška u formiranju xml-a", greska.getMessage());
		assertThrows(Exception.class, () -> izvjestaj(List.of(red(1, "OSTALI", "978")), "Ivan", "Horvat"));
	}

	@Test
	void osobaOnlyWithBothNames() throws Exception {
		// With both names present, the header gets exactly one osoba carrying the phone and email.
		OsobaType osoba = izvjestaj(List.of(), "Ivan", "Horvat").getZaglavlje().getOsoba().get(0);
		assertEquals("Horvat", osoba.getPrezime());
		assertEquals("01234567", osoba.getTelefon());
		assertEquals("a@b.hr", osoba.getEMail());
		// An empty surname or a null first name leaves the osoba list empty.
		assertTrue(izvjestaj(List.of(), "Ivan", "").getZaglavlje().getOsoba().isEmpty());
		assertTrue(izvjestaj(List.of(), null, "Horvat").getZaglavlje().getOsoba().isEmpty());
	}

	@Test
	void iznosRoundsHalvesUpAndIsNullWithoutAmounts() {
		// Halves round toward the larger number, so 12.5 gives 13 and -12.5 gives -12, while 12.49
		// gives 12.
		assertEquals(13, objectFactory.createIznosType(12.5, 0.0).getIznosUValuti());
		assertEquals(-12, objectFactory.createIznosType(-12.5, 0.0).getIznosUValuti());
		assertEquals(12, objectFactory.createIznosType(0.0, 12.49).getIznosUKunama());
		// With no amount at all there is no IznosType.
		assertNull(objectFactory.createIznosType(null, null));
	}
}
