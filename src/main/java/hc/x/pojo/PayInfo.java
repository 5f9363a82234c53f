/*
 * A payment the game asks for: the amount, as the game sends it, and its own extra parameters.
 */
package hc.x.pojo;

public class PayInfo {

    private final String amount;
    private final String payParam;

    public PayInfo(String amount, String payParam) {
        this.amount = amount;
        this.payParam = payParam;
    }

    public String getAmount() {
        return amount;
    }

    public String getPayParam() {
        return payParam;
    }
}
