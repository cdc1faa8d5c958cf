package effect

typealias EffectLayer = effects.EffectLayer
