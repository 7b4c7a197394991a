package com.galtatec.oa.invoice.module;

import java.io.Serializable;

public class SaveModInvoice implements Serializable {
}
