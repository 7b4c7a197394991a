package com.galtatec.oa.loans.bean;

import java.io.Serializable;

public class SaveLoansListModule implements Serializable {
}
