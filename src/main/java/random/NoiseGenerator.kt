package random

typealias NoiseGenerator = noise.NoiseGenerator
