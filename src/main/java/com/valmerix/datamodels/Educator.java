package com.valmerix.datamodels;

public class Educator {
}
