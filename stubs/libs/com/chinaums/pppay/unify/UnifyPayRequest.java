// Stand-in for ChinaUMS unified pay SDK 1.x's com.chinaums.pppay.unify.UnifyPayRequest: a payment
// request, payChannel "01" WeChat, "02" Alipay, "04" Alipay mini program; payData is the server's
// appPayRequest JSON.
package com.chinaums.pppay.unify;

public class UnifyPayRequest {

    public String payChannel;
    public String payData;
}
