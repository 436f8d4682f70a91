/*
 * Three ways to fetch report detail rows: with no arguments, for an explicit date range, or for a
 * calendar month and year.
 */
package hr.selsano.mje3i.model.data.persistence;

import hr.selsano.mje3i.model.data.IzvjesceKupnjeProdajeURazdobljuDetail;

import java.util.ArrayList;
import java.util.Date;

public interface IzvjesceKupnjeProdajeURazdobljuDataService {

	ArrayList<IzvjesceKupnjeProdajeURazdobljuDetail> find();
	ArrayList<IzvjesceKupnjeProdajeURazdobljuDetail> find(Date datumOd, Date datumDo);
	ArrayList<IzvjesceKupnjeProdajeURazdobljuDetail> find(int mjesec, int godina);
	
}
