package com.d.e.d.b;

/**
 * Base of the integrity check; it gives the check nothing of its own.
 */
public class IntegrityCheckBase {
}
