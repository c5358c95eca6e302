/*
 * Holds one public string with no Gson annotations, so its JSON key is the field name itself.
 */
package com.valnotix.data.Beans.OtpModel;

public class OtpLoginModel {

    public String EmailMobile;

}
