package util

typealias NoiseGenerator = noise.NoiseGenerator
