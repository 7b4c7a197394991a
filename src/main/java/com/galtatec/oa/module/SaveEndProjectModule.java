package com.galtatec.oa.module;

import java.io.Serializable;

public class SaveEndProjectModule implements Serializable {
}
