// Stand-in for an obfuscated library marker interface that CrashlyticsLogger implements (declares nothing).
package a1

interface j_2
