// Stand-in for a marker interface of an unidentified obfuscated library (the code names it only as a1.j_2; CrashlyticsLogger implements it; declares nothing).
package a1

interface j_2
