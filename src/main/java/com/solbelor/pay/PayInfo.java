package com.solbelor.pay;

/**
 * Another name for the pay order, com.solbelor.pay.PayItem.
 */
public class PayInfo extends PayItem {
}
