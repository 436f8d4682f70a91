/*
 * Holds one row of the buy/sell report, which the Access data service fills column by column from
 * one grouped result row. Fields ending in K hold purchase sums and fields ending in P hold sale
 * sums, each summed from IZNOS_U_VALUTI and IZNOS_U_KUNAMA. They are Double rather than double so
 * that null can mark a group with no transactions in that direction, which stays distinct from a
 * total of zero. When the rows come from that service, the sale captions and column numbers are
 * null for type 2.
 */
package hr.selsano.mje3i.model.data;

public class IzvjesceKupnjeProdajeURazdobljuDetail {

	int tip;
	/**
	 * Rank within its type and residency group, ordered by currency code and starting at 1.
	 */
	int rbr;
	/**
	 * Holds the label REZIDENTI or NEREZIDENTI that the query produces, not the raw residency
	 * code.
	 */
	String rezidentnost;
	/**
	 * The numeric currency code, held as text.
	 */
	String valutaBrojcano;
	String valutaSlovcano;
	String kupnjaCaption;
	Double sumIznosUValutiK;
	Double sumIznosUKunamaK;
	String prodajaCaption;
	String prodajaValutaCaption;
	String prodajaValutaBroj;
	Double sumIznosUValutiP;
	String prodajaKuneCaption;
	String prodajaKuneBroj;
	Double sumIznosUKunamaP;
	
	public int getTip() {
		return tip;
	}
	public void setTip(int tip) {
		this.tip = tip;
	}
	public int getRbr() {
		return rbr;
	}
	public void setRbr(int rbr) {
		this.rbr = rbr;
	}
	public String getRezidentnost() {
		return rezidentnost;
	}
	public void setRezidentnost(String rezidentnost) {
		this.rezidentnost = rezidentnost;
	}
	public String getValutaBrojcano() {
		return valutaBrojcano;
	}
	public void setValutaBrojcano(String valutaBrojcano) {
		this.valutaBrojcano = valutaBrojcano;
	}
	public String getValutaSlovcano() {
		return valutaSlovcano;
	}
	public void setValutaSlovcano(String valutaSlovcano) {
		this.valutaSlovcano = valutaSlovcano;
	}
	public String getKupnjaCaption() {
		return kupnjaCaption;
	}
	public void setKupnjaCaption(String kupnjaCaption) {
		this.kupnjaCaption = kupnjaCaption;
	}
	public Double getSumIznosUValutiK() {
		return sumIznosUValutiK;
	}
	public void setSumIznosUValutiK(Double sumIznosUValutiK) {
		this.sumIznosUValutiK = sumIznosUValutiK;
	}
	public Double getSumIznosUKunamaK() {
		return sumIznosUKunamaK;
	}
	public void setSumIznosUKunamaK(Double sumIznosUKunamaK) {
		this.sumIznosUKunamaK = sumIznosUKunamaK;
	}
	public String getProdajaCaption() {
		return prodajaCaption;
	}
	public void setProdajaCaption(String prodajaCaption) {
		this.prodajaCaption = prodajaCaption;
	}
	public String getProdajaValutaBroj() {
		return prodajaValutaBroj;
	}
	public void setProdajaValutaBroj(String prodajaValutaBroj) {
		this.prodajaValutaBroj = prodajaValutaBroj;
	}
	public Double getSumIznosUValutiP() {
		return sumIznosUValutiP;
	}
	public void setSumIznosUValutiP(Double sumIznosUValutiP) {
		this.sumIznosUValutiP = sumIznosUValutiP;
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
	public Double getSumIznosUKunamaP() {
		return sumIznosUKunamaP;
	}
	public void setSumIznosUKunamaP(Double sumIznosUKunamaP) {
		this.sumIznosUKunamaP = sumIznosUKunamaP;
	}
	public String getProdajaValutaCaption() {
		return prodajaValutaCaption;
	}
	public void setProdajaValutaCaption(String prodajaValutaCaption) {
		this.prodajaValutaCaption = prodajaValutaCaption;
	}
	
	
	
}
