package com.galtatec.oa.module;

import java.io.Serializable;

public class SaveModInvoiceModule implements Serializable {
}
