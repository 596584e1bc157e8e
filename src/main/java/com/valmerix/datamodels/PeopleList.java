/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.valmerix.datamodels;

public class PeopleList {
}
