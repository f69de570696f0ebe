/*
 * Holds product details looked up by barcode. Every setter except setBarcode passes its value
 * through getCheckedResult, so a value that is exactly a comma or exactly the KONG constant is
 * stored as an empty string. Any other value, including null, is kept as it is.
 */
package com.evsadex.mobile.bean.data;

public class PostBarcodeDetail {
    private static final String COMMA = ",";
    private static final String KONG  = "空";

    private String barcode;
    private String name;
    private String spec;
    private String descrip;
    private String brand;
    private String company;
    private String image;

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        // The barcode is stored exactly as given, without the placeholder check the other setters
        // apply.
        this.barcode = barcode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = getCheckedResult(name);
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = getCheckedResult(spec);
    }

    public String getDescrip() {
        return descrip;
    }

    public void setDescrip(String descrip) {
        this.descrip = getCheckedResult(descrip);
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = getCheckedResult(brand);
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = getCheckedResult(company);
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = getCheckedResult(image);
    }

    // placeholder values are stored as empty strings
    private String getCheckedResult(String result){
        // Since && binds tighter than ||, this reads as (non-null and equal to COMMA) or equal to
        // KONG; equals on a constant is false for null, so null falls through unchanged. E.g. ","
        // gives "", while " , " and null are returned as they are.
        return result != null && COMMA.equals(result) || KONG.equals(result) ? "" : result;
    }

    @Override
    public String toString() {
        // Quotes every field, so a null field prints as 'null' and a blanked one as ''.
        return "PostBarcodeDetail{" +
                "barcode='" + barcode + '\'' +
                ", name='" + name + '\'' +
                ", spec='" + spec + '\'' +
                ", descrip='" + descrip + '\'' +
                ", brand='" + brand + '\'' +
                ", company='" + company + '\'' +
                ", image='" + image + '\'' +
                '}';
    }
}
