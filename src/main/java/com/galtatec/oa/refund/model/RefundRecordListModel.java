package com.galtatec.oa.refund.model;

import java.io.Serializable;

public class RefundRecordListModel implements Serializable {
}
