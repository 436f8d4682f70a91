/*
 * Builds the JAXB object tree for a report rooted at SveType: one ZaglavljeType header plus four
 * optional lists (GotovinaR, GotovinaN, CekoviR, CekoviN). Callers either assemble the parts
 * themselves through the public createZaglavlje and the five-argument createIzvjestaj, or pass
 * detail rows to the longer createIzvjestaj, which derives the header from a PoslovniProstor and
 * sorts each row into a list. Every amount goes through createIznosType, and createMJEN wraps the
 * finished SveType as the MJEN root element for marshalling.
 */
package hr.selsano.mje3i.data;

import hr.iii.common.utilities.UtilitiesText;
import hr.selsano.mje3i.model.data.IzvjesceKupnjeProdajeURazdobljuDetail;
import hr.selsano.mje3i.model.data.OdgovornaOsoba;
import hr.selsano.mje3i.model.data.PoslovniProstor;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

    /**
     * Root element name with an empty namespace. createMJEN uses it to tag the SveType it wraps.
     */
    private final static QName _MJEN_QNAME = new QName("", "MJEN");
    
	public ObjectFactory() {
	}

    
    /**
     * Returns a SveType with no header and all four lists null, so the getters would lazily create
     * empty lists.
     */
    public static SveType getMockIzvjestaj() {
    	return new SveType();
    }
    
    /**
     * The lists are stored by reference through SveType's plain setters, so later changes the
     * caller makes to them show up in the report. Empty lists are kept as given.
     */
    public SveType createIzvjestaj(ZaglavljeType zaglavlje, ArrayList<GotovinaRType> gotovinaR, 
    		ArrayList<GotovinaNType> gotovinaN, ArrayList<CekoviRType> cekoviR, ArrayList<CekoviNType> cekoviN) {

		SveType izvjestaj = new SveType();
		
		izvjestaj.setZaglavlje(zaglavlje);
		izvjestaj.setGotovinaR(gotovinaR);
		izvjestaj.setGotovinaN(gotovinaN);
		izvjestaj.setCekoviN(cekoviN);
		izvjestaj.setCekoviR(cekoviR);
		
    	return izvjestaj;
    }

    public ZaglavljeType createZaglavlje(String oibMjenjaca, String tvrtkaMjenjaca, String oznakaMjenjackogMjesta, String adresaMjenjackogMjesta, String oibBanke, String izvjestajnoRazdoblje, BigInteger redniBrojSlanja, OsobaType osoba) {

    	ZaglavljeType zaglavlje = new ZaglavljeType();
    	
    	zaglavlje.setOIBMjenjaca(oibMjenjaca);
    	zaglavlje.setTvrtkaMjenjaca(tvrtkaMjenjaca);
    	zaglavlje.setOznakaMjenjackogMjesta(oznakaMjenjackogMjesta);
    	zaglavlje.setAdresaMjenjackogMjesta(adresaMjenjackogMjesta);
    	zaglavlje.setOIBBanke(oibBanke);
    	zaglavlje.setIzvjestajnoRazdoblje(izvjestajnoRazdoblje);
    	zaglavlje.setRedniBrojSlanja(redniBrojSlanja);
    	// Wraps the single person in a mutable list. A null osoba still yields a one-element list
    	// holding null.
    	zaglavlje.setOsoba(new ArrayList<OsobaType>(Arrays.asList(osoba)));
    	
    	return zaglavlje;
    }
    
    public static OsobaType createOsoba(String ime, String prezime, String telefon, String email) {

    	OsobaType osoba = new OsobaType();
    	osoba.setIme(ime);
    	osoba.setPrezime(prezime);
    	osoba.setTelefon(telefon);
    	osoba.setEMail(email);
    	return osoba;
    }
    
    public GotovinaRType createGotovinaRType(String sifraValute,	IznosType kupnja,	IznosType prodaja) {
    	GotovinaRType gotovina = new GotovinaRType();
        gotovina.setSifraValute(sifraValute);
        // Residency is fixed by which factory method is called: "R" here, and "N" in the N
        // variants.
        gotovina.setRezidentnost("R");
        gotovina.setIznosKupnjaR(kupnja);
        gotovina.setIznosProdajaR(prodaja);
    	return gotovina;
    }

    public GotovinaNType createGotovinaNType(String sifraValute,	IznosType kupnja,	IznosType prodaja) {
    	GotovinaNType gotovina = new GotovinaNType();
        gotovina.setSifraValute(sifraValute);
        gotovina.setRezidentnost("N");
        gotovina.setIznosKupnjaN(kupnja);
        gotovina.setIznosProdajaN(prodaja);
    	return gotovina;
    }
    
    public CekoviRType createCekoviRType(String sifraValute,	IznosType iznos) {
    	CekoviRType cekovi = new CekoviRType();
        cekovi.setSifraValute(sifraValute);
        cekovi.setRezidentnost("R");
        cekovi.setIznosR(iznos);
    	return cekovi;
    }

    public CekoviNType createCekoviNType(String sifraValute,	IznosType iznos) {
    	CekoviNType cekovi = new CekoviNType();
        cekovi.setSifraValute(sifraValute);
        cekovi.setRezidentnost("N");
        cekovi.setIznosN(iznos);
    	return cekovi;
    }
    
    /**
     * Returns null only when both values are null. If exactly one is null, Math.round unboxes it
     * and throws NullPointerException, so callers must pass both or neither.
     */
    public IznosType createIznosType(Double iznosValute, Double iznosKuna) {
        if(iznosValute == null && iznosKuna == null) { 
           return null;
        }
        IznosType iznos = new IznosType();
        // Math.round rounds half up, for example 12.5 to 13, 12.49 to 12, and -12.5 to -12.
        iznos.setIznosUValuti(Math.round(iznosValute));
        iznos.setIznosUKunama(Math.round(iznosKuna));
    	return iznos;
    }
    
	@XmlElementDecl(namespace = "", name = "MJEN")
    public JAXBElement<SveType> createMJEN(SveType value) {
        return new JAXBElement<SveType>(_MJEN_QNAME, SveType.class, null, value);
    }

    /**
     * Each detail is routed by getTip (1 or 2) and by rezidentnost. Any other combination throws,
     * and the whole report is lost, not just that row. A null adetails list or a null rezidentnost
     * causes a NullPointerException.
     */
    public SveType createIzvjestaj(ArrayList<IzvjesceKupnjeProdajeURazdobljuDetail> adetails, BigInteger abrojSlanja, PoslovniProstor aposlovniProstor, 
    		String aizvjestajnoRazdoblje, String aoibBanke, String atelefon, String aemail, String atvrtka, OdgovornaOsoba aodgovornaOsoba,
    		String aimeOsobe, String aprezimeOsobe) throws Exception {
    	SveType izvjestaj = new SveType();
    	izvjestaj.setZaglavlje(createZaglavlje(abrojSlanja, aposlovniProstor, aizvjestajnoRazdoblje, aoibBanke, atelefon, 
    			aemail, atvrtka, aodgovornaOsoba, aimeOsobe, aprezimeOsobe));

    	ArrayList<GotovinaRType> gotovinaR = new ArrayList<>();
    	ArrayList<GotovinaNType> gotovinaN = new ArrayList<>();
    	ArrayList<CekoviNType> cekoviN = new ArrayList<>();
    	ArrayList<CekoviRType> cekoviR = new ArrayList<>();

    	for(IzvjesceKupnjeProdajeURazdobljuDetail detail:adetails) {
    		// Upper-casing first lets "rezidenti" or "Rezidenti" match as well.
    		if(detail.getTip() == 1 && detail.getRezidentnost().toUpperCase().equals("REZIDENTI")) {
    			gotovinaR.add(createGotovinaRType(
    					detail.getValutaBrojcano(), 
    					createIznosType(detail.getSumIznosUValutiK(), detail.getSumIznosUKunamaK()), 
    					createIznosType(detail.getSumIznosUValutiP(), detail.getSumIznosUKunamaP())));
    		}
    		else if(detail.getTip() == 1 && detail.getRezidentnost().toUpperCase().equals("NEREZIDENTI")) {
    			gotovinaN.add(createGotovinaNType(
    					detail.getValutaBrojcano(), 
    					createIznosType(detail.getSumIznosUValutiK(), detail.getSumIznosUKunamaK()), 
    					createIznosType(detail.getSumIznosUValutiP(), detail.getSumIznosUKunamaP())));
    		}
    		else if(detail.getTip() == 2 && detail.getRezidentnost().toUpperCase().equals("REZIDENTI")) {
    			// Tip 2 rows carry only the K sums. The P sums of such rows are never read.
    			cekoviR.add(createCekoviRType(
    					detail.getValutaBrojcano(), 
    					createIznosType(detail.getSumIznosUValutiK(), detail.getSumIznosUKunamaK())));
    		}
    		else if(detail.getTip() == 2 && detail.getRezidentnost().toUpperCase().equals("NEREZIDENTI")) {
    			cekoviN.add(createCekoviNType(
    					detail.getValutaBrojcano(), 
    					createIznosType(detail.getSumIznosUValutiK(), detail.getSumIznosUKunamaK())));
    		}
    		else throw new Exception("Greška u formiranju xml-a");
    	}
    	// A list is set only when it has entries, so an empty category stays null on SveType,
    	// unlike the five-argument createIzvjestaj, which keeps empty lists.
    	if(gotovinaR.size() > 0) izvjestaj.setGotovinaR(gotovinaR);
    	if(gotovinaN.size() > 0) izvjestaj.setGotovinaN(gotovinaN);
    	if(cekoviN.size() > 0) izvjestaj.setCekoviN(cekoviN);
    	if(cekoviR.size() > 0) izvjestaj.setCekoviR(cekoviR);
    	return izvjestaj;
    }
    
    /**
     * Header fields come from three sources: the mjenjač OIB, oznaka and adresa from
     * aposlovniProstor, and the rest from the arguments. aposlovniProstor must be non-null.
     */
    private ZaglavljeType createZaglavlje(BigInteger abrojSlanja, PoslovniProstor aposlovniProstor,
    		String aizvjestajnoRazdoblje, String aoibBanke, String atelefon, String aemail, String atvrtka,
    		OdgovornaOsoba aodgovornaOsoba, String aimeOsobe, String aprezimeOsobe) {
    	ZaglavljeType zaglavlje = new ZaglavljeType();
    	// The order of these setter calls has no effect on the output, because ZaglavljeType's
    	// propOrder fixes the element order. setOibMjenjaca writes the same field as
    	// setOIBMjenjaca.
    	zaglavlje.setRedniBrojSlanja(abrojSlanja);
    	zaglavlje.setOibMjenjaca(aposlovniProstor.getOibMjenjaca());
    	zaglavlje.setTvrtkaMjenjaca(atvrtka);
    	zaglavlje.setOIBBanke(aoibBanke);
    	zaglavlje.setIzvjestajnoRazdoblje(aizvjestajnoRazdoblje);
    	zaglavlje.setOznakaMjenjackogMjesta(aposlovniProstor.getOznakaMjenjackogMjesta());
    	zaglavlje.setAdresaMjenjackogMjesta(aposlovniProstor.getAdresaMjenjackogMjesta());
    	
    	// Osoba is added only when neither name fails UtilitiesText.isNullOrEmpty. Otherwise the
    	// osoba list stays null, and telefon and email are dropped with it.
    	if(!UtilitiesText.isNullOrEmpty(aimeOsobe) && !UtilitiesText.isNullOrEmpty(aprezimeOsobe)) {
    		zaglavlje.setOsoba(new ArrayList<OsobaType>(Arrays.asList(createOsoba(aimeOsobe, aprezimeOsobe, atelefon, aemail))));	    		
    	}
    	return zaglavlje;
	}

}
