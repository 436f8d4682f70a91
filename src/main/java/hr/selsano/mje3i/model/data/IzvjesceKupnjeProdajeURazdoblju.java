/*
 * Holds one buy/sell report for a date range: a type, start and end dates kept as text, captions
 * for the purchase and sale columns with the sale column numbers, and the list of detail rows. The
 * constructor sets only the type. Every other field starts null and is filled through its setter.
 */
package hr.selsano.mje3i.model.data;

import java.util.ArrayList;

public class IzvjesceKupnjeProdajeURazdoblju {

	int tip;
	String datumOd;
	String datumDo;
	String kupnjaCaption;
	String prodajaCaption;
	String prodajaValutaCaption;
	/**
	 * Column numbers are kept as text, like the '6' and '7' that the data query puts into each
	 * detail row.
	 */
	String prodajaValutaBroj;
	String prodajaKuneCaption;
	String prodajaKuneBroj;
	
	/**
	 * Stays null until setRetci is called. The setter stores the given list and does not copy it,
	 * and getRetci returns that same list, so changes made through either show in the report.
	 */
	ArrayList<IzvjesceKupnjeProdajeURazdobljuDetail> retci;

	public IzvjesceKupnjeProdajeURazdoblju(int tip) {
		super();
		this.tip = tip;
	}

	public int getTip() {
		return tip;
	}

	public void setTip(int tip) {
		this.tip = tip;
	}

	public String getDatumOd() {
		return datumOd;
	}

	public void setDatumOd(String datumOd) {
		this.datumOd = datumOd;
	}

	public String getDatumDo() {
		return datumDo;
	}

	public void setDatumDo(String datumDo) {
		this.datumDo = datumDo;
	}

	public String getKupnjaCaption() {
		return kupnjaCaption;
	}

	public void setKupnjaCaption(String kupnjaCaption) {
		this.kupnjaCaption = kupnjaCaption;
	}

	public String getProdajaCaption() {
		return prodajaCaption;
	}

	public void setProdajaCaption(String prodajaCaption) {
		this.prodajaCaption = prodajaCaption;
	}

	public String getProdajaValutaCaption() {
		return prodajaValutaCaption;
	}

	public void setProdajaValutaCaption(String prodajaValutaCaption) {
		this.prodajaValutaCaption = prodajaValutaCaption;
	}

	public String getProdajaValutaBroj() {
		return prodajaValutaBroj;
	}

	public void setProdajaValutaBroj(String prodajaValutaBroj) {
		this.prodajaValutaBroj = prodajaValutaBroj;
	}

	public String getProdajaKuneCaption() {
		return prodajaKuneCaption;
	}

	public void setProdajaKuneCaption(String prodajaKuneCaption) {
		this.prodajaKuneCaption = prodajaKuneCaption;
	}

	public String getProdajaKuneBroj() {
		return prodajaKuneBroj;
	}

	public void setProdajaKuneBroj(String prodajaKuneBroj) {
		this.prodajaKuneBroj = prodajaKuneBroj;
	}

	public ArrayList<IzvjesceKupnjeProdajeURazdobljuDetail> getRetci() {
		return retci;
	}

	public void setRetci(ArrayList<IzvjesceKupnjeProdajeURazdobljuDetail> retci) {
		this.retci = retci;
	}
	
	
	
}
