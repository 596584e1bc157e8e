/*
 * An empty class with no fields, methods or data.
 */
package com.valmerix.datamodels;

public class ValmeRixNotification {
}
