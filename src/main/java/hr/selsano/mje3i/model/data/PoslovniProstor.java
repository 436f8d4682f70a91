/*
 * Plain holder for five independent text values: the OIB and company name, the place's mark and
 * address, and a database name. All five start null and are read and written only through their
 * getters and setters. Nothing here checks or links the values.
 */
package hr.selsano.mje3i.model.data;

public class PoslovniProstor {

	private String oibMjenjaca;
	private String tvrtkaMjenjaca;
    private String oznakaMjenjackogMjesta;
    private String adresaMjenjackogMjesta;
    private String nazivBaze;
        
    public String getOibMjenjaca() {
    	return oibMjenjaca;
    }

	public void setOibMjenjaca(String oibMjenjaca) {
		this.oibMjenjaca = oibMjenjaca;
	}

	public String getTvrtkaMjenjaca() {
		return tvrtkaMjenjaca;
	}

	public void setTvrtkaMjenjaca(String tvrtkaMjenjaca) {
		this.tvrtkaMjenjaca = tvrtkaMjenjaca;
	}

	public String getOznakaMjenjackogMjesta() {
		return oznakaMjenjackogMjesta;
	}

	public void setOznakaMjenjackogMjesta(String oznakaMjenjackogMjesta) {
		this.oznakaMjenjackogMjesta = oznakaMjenjackogMjesta;
	}

	public String getAdresaMjenjackogMjesta() {
		return adresaMjenjackogMjesta;
	}

	public void setAdresaMjenjackogMjesta(String adresaMjenjackogMjesta) {
		this.adresaMjenjackogMjesta = adresaMjenjackogMjesta;
	}

	public String getNazivBaze() {
		return nazivBaze;
	}

	public void setNazivBaze(String nazivBaze) {
		this.nazivBaze = nazivBaze;
	}

	
}
