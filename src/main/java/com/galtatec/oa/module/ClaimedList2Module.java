package com.galtatec.oa.module;

import java.io.Serializable;

public class ClaimedList2Module implements Serializable {
}
