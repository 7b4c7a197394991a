package com.galtatec.oa.module;

import java.io.Serializable;

public class CompanyListByNameModule implements Serializable {
}
