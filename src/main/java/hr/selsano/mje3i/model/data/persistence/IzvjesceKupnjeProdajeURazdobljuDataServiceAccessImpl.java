/*
 * Builds the buy/sell report rows for a period from cash transactions, using one Access SQL query
 * with six date parameters. find(mjesec, godina) turns a month into its first and last day, and
 * find() uses a fixed month. Both delegate to find(datumOd, datumDo), which runs the query and
 * maps each grouped row into a detail object. The ConnectionProvider is the only shared state and
 * must be set before any find call. main wires the configuration and provider by hand and prints
 * twelve months.
 */
package hr.selsano.mje3i.model.data.persistence;

import hr.iii.common.data.ServiceException;
import hr.selsano.mje3i.model.data.IzvjesceKupnjeProdajeURazdobljuDetail;
import hr.selsano.mje3i.model.util.BeanConfigurator;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Reads report data written in Access SQL (IIF, INSTR, DateValue). Storno rows and the
 * national currency are excluded.
 */
public class IzvjesceKupnjeProdajeURazdobljuDataServiceAccessImpl implements IzvjesceKupnjeProdajeURazdobljuDataService {

	/**
	 * Shared logger; find(datumOd, datumDo) logs each requested range at info level.
	 */
	private static final Log LOGGER = LogFactory.getLog(IzvjesceKupnjeProdajeURazdobljuDataServiceAccessImpl.class); 
			
	// Redni broj retka unutar grupe (tip, rezidentnost) prema brojcanoj oznaci valute
	private static String QUERY_REDNI_BROJ = 
			  "      select\n"
			 +"             (\n"
			 +"             select\n"
			 +"                    Count (*)\n"
			 +"               from\n"
			 +"                   (\n"
			 +"                   select (TIP * 10)\n"
			 +"                          +iif(OZNAKA_REZIDENTNOSTI = 'D', 1, 2) AS K1\n"
			 +"                         ,(TEC_VALUTA_BROJCANO * 1) AS K2\n"
			 +"                     from (\n"
			 +"                          select\n"
			 +"                                 *\n"
			 +"                                ,IIF(\n"
			 +"                                     (\n"
			 +"                                     select\n"
			 +"                                            max(INSTR(VRIJEDNOST,TT_IDTT))\n"
			 +"                                       FROM PARAMETAR\n"
			 +"                                      WHERE IME = 'OSC'\n"
			 +"                                     )>0\n"
			 +"                                     ,2\n"
			 +"                                     ,1\n"
			 +"                                    ) AS TIP\n"
			 +"                            from BLAGAJNICKE_TRANSAKCIJE\n"
			 +"                           WHERE (\n"
			 +"                                 select\n"
			 +"                                        max(INSTR(VRIJEDNOST,TT_IDTT))\n"
			 +"                                   FROM PARAMETAR\n"
			 +"                                  WHERE IME IN ('OSG', 'OSC', 'PSG')\n"
			 +"                                 ) > 0\n"
			 +"                          ) AS BT\n"
			 +"                        ,(\n"
			 +"                         select\n"
			 +"                                *\n"
			 +"                           from VALUTA\n"
			 +"                          where not NACIONALNA\n"
			 +"                         ) AS V\n"
			 +"                    Where V.BROJCANO = BT.TEC_VALUTA_BROJCANO\n"
			 +"                     and NOT BT.STORNO\n"
			 +"                     and TEC_TL_DATUM_TECAJNE_LISTE BETWEEN DateValue(?)\n"
			 +"                                                        AND DateValue(?)\n"
			 +"                   group by TIP\n"
			 +"                           ,OZNAKA_REZIDENTNOSTI\n"
			 +"                           ,TEC_VALUTA_BROJCANO\n"
			 +"                           ,VALUTA_SLOVCANO\n"
			 +"                   ) O1\n"
			 +"             where O2.K2 >= O1.K2\n"
			 +"               and O2.K1 = O1.K1\n"
			 +"             ) AS RB\n"
			 +"            ,TIP AS T\n"
			 +"            ,OZNAKA_REZIDENTNOSTI AS REZ\n"
			 +"            ,TEC_VALUTA_BROJCANO AS VB\n"
			 +"        from\n"
			 +"            (\n"
			 +"             select (TIP * 10)\n"
			 +"                    +iif(OZNAKA_REZIDENTNOSTI = 'D', 1, 2) AS K1\n"
			 +"                   ,(TEC_VALUTA_BROJCANO * 1) AS K2\n"
			 +"                  ,TIP\n"
			 +"                   ,OZNAKA_REZIDENTNOSTI\n"
			 +"                   ,TEC_VALUTA_BROJCANO\n"
			 +"               from (\n"
			 +"                    select\n"
			 +"                           *\n"
			 +"                          ,IIF(\n"
			 +"                               (\n"
			 +"                               select\n"
			 +"                                      max(INSTR(VRIJEDNOST,TT_IDTT))\n"
			 +"                                 FROM PARAMETAR\n"
			 +"                                WHERE IME = 'OSC'\n"
			 +"                               )>0\n"
			 +"                               ,2\n"
			 +"                               ,1\n"
			 +"                              ) AS TIP\n"
			 +"                      from BLAGAJNICKE_TRANSAKCIJE\n"
			 +"                     WHERE (\n"
			 +"                           select\n"
			 +"                                  max(INSTR(VRIJEDNOST,TT_IDTT))\n"
			 +"                             FROM PARAMETAR\n"
			 +"                            WHERE IME IN ('OSG', 'OSC', 'PSG')\n"
			 +"                           ) > 0\n"
			 +"                    ) AS BT\n"
			 +"                  ,(\n"
			 +"                   select\n"
			 +"                          *\n"
			 +"                     from VALUTA\n"
			 +"                    where not NACIONALNA\n"
			 +"                   ) AS V\n"
			 +"              Where V.BROJCANO = BT.TEC_VALUTA_BROJCANO\n"
			 +"               and NOT BT.STORNO\n"
			 +"               and TEC_TL_DATUM_TECAJNE_LISTE BETWEEN DateValue(?)\n"
			 +"                                                  AND DateValue(?)\n"
			 +"             group by TIP\n"
			 +"                     ,OZNAKA_REZIDENTNOSTI\n"
			 +"                     ,TEC_VALUTA_BROJCANO\n"
			 +"                     ,VALUTA_SLOVCANO\n"
			 +"            ) O2\n";
			 
	/**
	 * Supplies the connection for every query and closes the statement and result set afterwards.
	 * It is null until setConnectionProvider is called.
	 */
	private ConnectionProvider connectionProvider;
		
	/**
	 * Returns one detail for each combination of TIP, residency and non-national currency that has
	 * non-storno transactions in the range. An empty range yields an empty list, not null. Any
	 * failure, from connecting through reading rows, is rethrown as ServiceException with the
	 * original exception as its cause.
	 */
	public ArrayList<IzvjesceKupnjeProdajeURazdobljuDetail> find(Date datumOd, Date datumDo) {
	    
		LOGGER.info("Upit za razdoblje "+datumOd+"  "+datumDo);
		
		PreparedStatement upit=null;
		ResultSet rezultat=null;
		
		ArrayList<IzvjesceKupnjeProdajeURazdobljuDetail> lista = new ArrayList<IzvjesceKupnjeProdajeURazdobljuDetail>();
		
		
		// A transaction is kept only if its TT_IDTT appears in a PARAMETAR value named OSG, OSC or
		// PSG. TIP is 2 when it appears in OSC and 1 otherwise. Access '/' does not truncate, so
		// code 15 gives 1.5 and counts in the K sums, 25 gives 2.5 and counts in the P sums, and
		// 30 gives 3 and counts in neither. A group with no matching row sums to NULL.
		String sql="SELECT\n"
				 + "   TIP\n"
				 + ", RBR.RB AS RB\n"
				 + ", IIF(OZNAKA_REZIDENTNOSTI = 'D', 'REZIDENTI', 'NEREZIDENTI') AS REZIDENTNOST\n"
				 + ", TEC_VALUTA_BROJCANO AS VALUTA_BROJCANO\n"
				 + ", VALUTA_SLOVCANO\n"
				 + ", IIF(TIP = 1, 'KUPNJA STRANE GOTOVINE', 'Otkup čekova koji glase na stranu valutu') AS KUPNJA_CAPTION\n"
				 + ", Sum(IIF(TT_IDTT/10 < 2, IZNOS_U_VALUTI, NULL)) AS SUM_IZNOS_U_VALUTI_K\n"
				 + ", Sum(IIF(TT_IDTT/10 < 2, IZNOS_U_KUNAMA, NULL)) AS SUM_IZNOS_U_KUNAMA_K\n"
				 + ", IIF(TIP = 1, 'PRODAJA STRANE GOTOVINE', NULL) AS PRODAJA_CAPTION\n"
				 + ", IIF(TIP = 1, 'Iznos(valute)', NULL) AS PRODAJA_VALUTA_CAPTION\n"
				 + ", IIF(TIP = 1, '6', NULL) AS PRODAJA_VALUTA_BROJ\n"
				 + ", Sum(IIF(TT_IDTT/10 >= 2 AND TT_IDTT/10 < 3, IZNOS_U_VALUTI, NULL)) AS SUM_IZNOS_U_VALUTI_P\n"
				 + ", IIF(TIP = 1, 'Iznos(kn)', NULL) AS PRODAJA_KUNE_CAPTION\n"
				 + ", IIF(TIP = 1, '7', NULL) AS PRODAJA_KUNE_BROJ\n"
				 + ", Sum(IIF(TT_IDTT/10 >= 2 AND TT_IDTT/10 < 3, IZNOS_U_KUNAMA, NULL)) AS SUM_IZNOS_U_KUNAMA_P\n"
				 + "from (select *, IIF((select max(INSTR(VRIJEDNOST,TT_IDTT)) FROM PARAMETAR WHERE IME IN ('OSC'))>0, 2, 1) AS TIP from BLAGAJNICKE_TRANSAKCIJE WHERE (select max(INSTR(VRIJEDNOST,TT_IDTT)) FROM PARAMETAR WHERE IME IN ('OSG', 'OSC', 'PSG'))>0) AS BT\n"
				 + "   , (select * from VALUTA where not NACIONALNA) AS V\n"
				 + "   , (\n"
				 + QUERY_REDNI_BROJ
				 + "      ) RBR\n"
				
				 + "where V.BROJCANO = BT.TEC_VALUTA_BROJCANO\n"
				 + "   and NOT BT.STORNO\n"
				 + "   and RBR.T = BT.TIP\n"
				 + "   and RBR.REZ = BT.OZNAKA_REZIDENTNOSTI\n"
				 + "   and RBR.VB = BT.TEC_VALUTA_BROJCANO\n"
				 + "   and TEC_TL_DATUM_TECAJNE_LISTE BETWEEN DateValue(?)\n"
				 + "                                      AND DateValue(?)\n"
				 + "group by TIP, OZNAKA_REZIDENTNOSTI, TEC_VALUTA_BROJCANO, VALUTA_SLOVCANO, RBR.RB\n"
				 + "order by TIP, OZNAKA_REZIDENTNOSTI, TEC_VALUTA_BROJCANO";
					
			
		
		try {
	    	upit = connectionProvider.getConnection().prepareStatement(sql);
	    	// There are six placeholders in text order: the O1 and O2 ranges inside QUERY_REDNI_BROJ,
	    	// then the outer range. Each pair is od then do, so these indices hold only while the SQL
	    	// keeps that order.
	    	upit.setDate(1, new java.sql.Date(datumOd.getTime()));
	    	upit.setDate(2, new java.sql.Date(datumDo.getTime()));
	    	upit.setDate(3, new java.sql.Date(datumOd.getTime()));
	    	upit.setDate(4, new java.sql.Date(datumDo.getTime()));
	    	upit.setDate(5, new java.sql.Date(datumOd.getTime()));
	    	upit.setDate(6, new java.sql.Date(datumDo.getTime()));
	    	
	    	// RBR is joined on TIP, residency and currency code, so it carries exactly one RB for
	    	// each outer group. Adding RBR.RB to the GROUP BY therefore lets it be selected
	    	// without splitting any group.
	    	rezultat = upit.executeQuery();
	    	
	    	// Columns are read by position and must stay in the SELECT's order: 1 is TIP, 2 is RB,
	    	// 3 is the residency label, 4 and 5 are the currency codes, and 6 to 15 are the
	    	// captions and sums.
	    	while (rezultat.next()) {
	    		IzvjesceKupnjeProdajeURazdobljuDetail detail = new IzvjesceKupnjeProdajeURazdobljuDetail();
	    		
	    		detail.setTip(rezultat.getInt(1));
	    		// RB counts rows with the same K1 (TIP*10, plus 1 for resident 'D' and 2
	    		// otherwise) whose code is not above this one. Codes 100, 200 and 300 in group 11
	    		// get ranks 1, 2 and 3, one rank per currency whatever months the range spans.
	    		detail.setRbr(rezultat.getInt(2));
	    		detail.setRezidentnost(rezultat.getString(3));
	    		detail.setValutaBrojcano(rezultat.getString(4));
	    		detail.setValutaSlovcano(rezultat.getString(5));
	    		detail.setKupnjaCaption(rezultat.getString(6));
	    		// getDouble returns 0 for SQL NULL, so wasNull is checked straight after each sum
	    		// and null is stored instead. This keeps a group with no purchases distinct from
	    		// one whose purchases total 0.
	    		detail.setSumIznosUValutiK(rezultat.getDouble(7));
	    		if (rezultat.wasNull()) {
	    			detail.setSumIznosUValutiK(null);
	    		}
	    		detail.setSumIznosUKunamaK(rezultat.getDouble(8));
	    		if (rezultat.wasNull()) {
	    			detail.setSumIznosUKunamaK(null);
	    		}
	    		
	    		// For TIP 2 the query yields NULL for these captions and numbers, so getString
	    		// returns null.
	    		detail.setProdajaCaption(rezultat.getString(9));
	    		detail.setProdajaValutaCaption(rezultat.getString(10));
	    		detail.setProdajaValutaBroj(rezultat.getString(11));
	    		// The same NULL handling applies to the sale sums, which are NULL for any group
	    		// with no codes from 20 up to 30.
	    		detail.setSumIznosUValutiP(rezultat.getDouble(12));
	    		if (rezultat.wasNull()) {
	    			detail.setSumIznosUValutiP(null);
	    		}
	    		detail.setProdajaKuneCaption(rezultat.getString(13));
	    		detail.setProdajaKuneBroj(rezultat.getString(14));
	    		detail.setSumIznosUKunamaP(rezultat.getDouble(15));
	    		if (rezultat.wasNull()) {
	    			detail.setSumIznosUKunamaP(null);
	    		}
	    		
	    		
	    		
	    		lista.add(detail);
	    	}
	    	

	    } catch (Exception e) {
	        throw new ServiceException(e.getMessage(), e);
	    } finally {
	        // Runs on both success and failure. upit or rezultat may still be null if the failure
	        // came before they were assigned.
	        connectionProvider.closeSafely(upit, rezultat);
	    }
		// Reached only when no exception was thrown; the list may be empty.
		return lista;
	}

	/**
	 * mjesec is 1-based and is shifted to Calendar's 0-based month. For mjesec 2, the calendar
	 * goes to day 1 of month index 1 at midnight, which becomes datumOd. Adding one month and then
	 * going back one day gives the last day of that month, 28 or 29 depending on godina. Calendar
	 * is lenient by default, so mjesec 13 rolls into January of the next year.
	 */
	@Override
	public ArrayList<IzvjesceKupnjeProdajeURazdobljuDetail> find(int mjesec, int godina) {
		
		Date datumOd = null;
		Date datumDo = null;
		
		Calendar calendar=Calendar.getInstance();
		calendar.set(godina, mjesec-1, 1);
		
		// Both hour fields are cleared so the current time of day does not carry into datumOd.
		calendar.set(Calendar.HOUR, 0);
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		
		datumOd = calendar.getTime();
		calendar.add(Calendar.MONTH, 1);
		calendar.add(Calendar.DAY_OF_YEAR, -1);
		datumDo = calendar.getTime();

		return find(datumOd, datumDo);
		
	}

	/**
	 * Reports one fixed month, from its first to its last day, parsed from dd.MM.yyyy text. If
	 * parsing fails, the stack trace is printed and null is returned instead of a list.
	 */
	@Override
	public ArrayList<IzvjesceKupnjeProdajeURazdobljuDetail> find() {
		SimpleDateFormat formatDatuma = new SimpleDateFormat("dd.MM.yyyy");
	    Date startDate = null;
	    Date endDate =null;
	    try {
			startDate = formatDatuma.parse("01.08.2014");
			endDate = formatDatuma.parse("31.08.2014");
		} catch (ParseException e) {
			e.printStackTrace();
			return null;
		}
	    
		return find(startDate, endDate);
	}
	
	/**
	 * Must be called before any find, because every query takes its connection from this provider.
	 */
	public void setConnectionProvider(ConnectionProvider connectionProvider) {
		this.connectionProvider = connectionProvider;
	}

	/**
	 * Runs the report for each month of one year and prints one line per detail. Configuration
	 * errors are only printed, so the provider and the queries still go ahead.
	 */
	public static void main(String[] args) {
		PropertiesConfigurationService propertiesConfigurationService = new PropertiesConfigurationService();
		BeanConfigurator beanConfigurator = new BeanConfigurator();
		try {
			beanConfigurator.setPropertiesUrl("configuration.properties");
			propertiesConfigurationService.setBeanConfigurator(beanConfigurator);
			// Called last, once the bean configurator that points at configuration.properties is
			// attached.
			propertiesConfigurationService.afterPropertiesSet();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		Mje3AccessConnectionProvider provider = new Mje3AccessConnectionProvider();
		provider.setConfigurationService(propertiesConfigurationService);
		
		IzvjesceKupnjeProdajeURazdobljuDataServiceAccessImpl servis = new IzvjesceKupnjeProdajeURazdobljuDataServiceAccessImpl();
		servis.setConnectionProvider(provider);
		
		
		int pocetniMjesec=0;
		int brojMjeseci=12;
		
		// i runs from 0 to 11 and find takes a 1-based month, hence i+1.
		for (int i=pocetniMjesec; i<brojMjeseci;i++) {
		
		ArrayList<IzvjesceKupnjeProdajeURazdobljuDetail> lista = servis.find(i+1, 2017);
		
		for (IzvjesceKupnjeProdajeURazdobljuDetail p:lista) {
			
			// A sum prints as null when its group had no transactions in that direction.
			System.out.println(
					 p.getTip()+"  "+p.getRezidentnost()+" "+p.getRbr()+" "+p.getValutaSlovcano()+":  "+p.getSumIznosUValutiK()+" "+p.getSumIznosUKunamaK()+" "+p.getSumIznosUValutiP()+" "+p.getSumIznosUKunamaP());
		}
		}
	}

	
}
