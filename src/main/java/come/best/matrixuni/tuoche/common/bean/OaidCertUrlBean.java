/*
 * Gson-filled holder for the certificate address, exposed read-only.
 */
package come.best.matrixuni.tuoche.common.bean;

public class OaidCertUrlBean {

    //OAID 证书地址
    private String oaidCertUrl;

    public String getOaidCertUrl() {
        return oaidCertUrl;
    }
}
