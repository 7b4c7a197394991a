/*
 * Declares no fields or methods and only implements Serializable.
 */
package com.galtatec.oa.module;

import java.io.Serializable;

public class AuditUserModule implements Serializable {
}
