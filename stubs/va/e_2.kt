// Stand-in for SmartRefreshLayout's RefreshLayout interface under its obfuscated name.
package va

interface e_2
