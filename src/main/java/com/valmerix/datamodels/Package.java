package com.valmerix.datamodels;

public class Package {
}
