package com.galtatec.oa.archive.module;

import java.io.Serializable;

public class ArchiveListModule implements Serializable {
}
