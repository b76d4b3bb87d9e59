package com.daldelio.eewallet;

/** Main's payment-history button opens the bill lists under this name. */
public class paymenthistory extends mybills {
}
