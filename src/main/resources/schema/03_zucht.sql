-- Tabellen der Zucht-Dialoge: Hundebestand, Vereinsbestand, Apotheke, Behandlungen, Ausstellungen,
-- Leistungen, Paarungen, Stammbaum, Kaninchen-Zuchtbuch und ihre Wertelisten (Schlüssel, name).

CREATE TABLE hundebestand (hundenr INT NOT NULL AUTO_INCREMENT PRIMARY KEY, hundename VARCHAR(255),
  rassennr VARCHAR(100), zuchtbuchnr VARCHAR(50), tätonummer VARCHAR(50), chip VARCHAR(50), wurftag DATE,
  haarnr VARCHAR(100), augennr VARCHAR(100), geschlechtnr INT, fellnr VARCHAR(100), agröße VARCHAR(20), agewicht VARCHAR(20),
  nachzucht TINYINT(1) DEFAULT 0, körung VARCHAR(255), sch VARCHAR(255), kaufam VARCHAR(20),
  wesennr VARCHAR(100), zuchtnr VARCHAR(100), gebrauchnr VARCHAR(100), hdnr VARCHAR(100), ztmam VARCHAR(20),
  trachtvon VARCHAR(20), trachtbis VARCHAR(20), ztmbis VARCHAR(20), regnr VARCHAR(50), fcireg VARCHAR(50),
  zuchtart VARCHAR(100), tier VARCHAR(100), zunr VARCHAR(255), zünr VARCHAR(255), Foto VARCHAR(255),
  fest VARCHAR(100), zuchtempfehlungen TEXT, prüfungen TEXT, wesensbericht TEXT, zuchtbericht TEXT,
  bemerkungen TEXT, zwingername VARCHAR(255), zugang TEXT, zugangam VARCHAR(20), verkauf TEXT,
  verkaufam VARCHAR(20), grund TEXT, verstorbenam VARCHAR(20), rücknahme TEXT, rücknahmeam VARCHAR(20));

CREATE TABLE vereinbestand (hundenr INT NOT NULL AUTO_INCREMENT PRIMARY KEY, hundename VARCHAR(255),
  rassennr INT, zuchtbuchnr VARCHAR(50), tätonummer VARCHAR(50), chip VARCHAR(50), wurftag DATE,
  haarnr INT, augennr INT, geschlechtnr INT, fellnr INT, agröße VARCHAR(20), agewicht VARCHAR(20),
  zünr INT, zunr INT, wesennr INT, zuchtnr INT, gebrauchnr INT, hdnr INT, kaufam VARCHAR(20),
  ztmam VARCHAR(20), trachtvon VARCHAR(20), trachtbis VARCHAR(20), ztmbis VARCHAR(20), regnr VARCHAR(50),
  fcireg VARCHAR(50), zuchtart VARCHAR(100), tier VARCHAR(100), Foto VARCHAR(255), fest VARCHAR(100),
  zuchtempfehlungen TEXT, prüfungen TEXT, wesensbericht TEXT, zuchtbericht TEXT, bemerkungen TEXT);

CREATE TABLE apotheke (aponr INT NOT NULL AUTO_INCREMENT PRIMARY KEY, medikamente VARCHAR(255),
  chargenr VARCHAR(100), verfallsdatum VARCHAR(20), bemerkungen TEXT);

CREATE TABLE impfungen (impfnr INT NOT NULL AUTO_INCREMENT PRIMARY KEY, hundename VARCHAR(255),
  zuchtbuchnr VARCHAR(50), tätonummer VARCHAR(50), chip VARCHAR(50), wurftag VARCHAR(20),
  geschlechtnr VARCHAR(100), typnr VARCHAR(255), arztnr VARCHAR(255), chargenr VARCHAR(100),
  geimpftam VARCHAR(20), nächsteimpfung VARCHAR(20));

CREATE TABLE ausstellung (aunr INT NOT NULL AUTO_INCREMENT PRIMARY KEY, hundenr INT, artnr VARCHAR(100),
  landnr VARCHAR(100), bewnr VARCHAR(100), titelnr VARCHAR(100), richternr VARCHAR(100),
  klassenr VARCHAR(100), chamnr VARCHAR(100), ausstellungsdatum VARCHAR(20), startnummer VARCHAR(50),
  ausstellung VARCHAR(255), ort VARCHAR(100));

CREATE TABLE leistung (leisnr INT NOT NULL AUTO_INCREMENT PRIMARY KEY, hundenr INT, artnr VARCHAR(100),
  prüfnr VARCHAR(100), bewnr VARCHAR(100), prnr VARCHAR(100), richternr VARCHAR(100), zunr VARCHAR(255),
  datum VARCHAR(20), neuort VARCHAR(100), fh VARCHAR(20), uo VARCHAR(20), sch VARCHAR(20), ip VARCHAR(20),
  bh VARCHAR(20), ad VARCHAR(20), wh VARCHAR(20), son VARCHAR(20), ges VARCHAR(20));

CREATE TABLE wurf (wurfnr INT NOT NULL AUTO_INCREMENT PRIMARY KEY, aname VARCHAR(255), hüname VARCHAR(255),
  rassennr VARCHAR(100), hürassennr VARCHAR(100), haarnr VARCHAR(100), hühaarnr VARCHAR(100),
  augennr VARCHAR(100), hüaugennr VARCHAR(100), zuchtbuchnr VARCHAR(50), hüzuchtbuchnr VARCHAR(50),
  tätonummer VARCHAR(50), hütätonummer VARCHAR(50), chip VARCHAR(50), hüchip VARCHAR(50),
  agröße VARCHAR(20), hügröße VARCHAR(20), agewicht VARCHAR(20), hügewicht VARCHAR(20), abemerkungen TEXT,
  paarungstag VARCHAR(20), apaarungstag VARCHAR(20), bpaarungstag VARCHAR(20), cpaarungstag VARCHAR(20),
  dpaarungstag VARCHAR(20), epaarungstag VARCHAR(20), wurftag VARCHAR(20), wurfstärke VARCHAR(20),
  gestorben VARCHAR(20));

CREATE TABLE paarupdate (id INT NOT NULL AUTO_INCREMENT PRIMARY KEY, wurfnr INT, zünr VARCHAR(255));

CREATE TABLE hundestammbaum (id INT NOT NULL AUTO_INCREMENT PRIMARY KEY, zuchtbuchnummer1 VARCHAR(50),
  zuchtbuchnummer2 VARCHAR(50), zuchtbuchnummer3 VARCHAR(50), zuchtbuchnummer4 VARCHAR(50),
  zuchtbuchnummer5 VARCHAR(50), zuchtbuchnummer6 VARCHAR(50), zuchtbuchnummer7 VARCHAR(50),
  zuchtbuchnummer8 VARCHAR(50), zuchtbuchnummer9 VARCHAR(50), zuchtbuchnummer10 VARCHAR(50),
  zuchtbuchnummer11 VARCHAR(50), zuchtbuchnummer12 VARCHAR(50), zuchtbuchnummer13 VARCHAR(50),
  zuchtbuchnummer14 VARCHAR(50));

CREATE TABLE vereinszuchtbuch (id INT NOT NULL AUTO_INCREMENT PRIMARY KEY, nranr INT, ranr INT, farbnr INT,
  zünr INT, rechtes VARCHAR(50), linkes VARCHAR(50), genr BIGINT, geboren VARCHAR(20),
  vaterrechts VARCHAR(50), vaterlinks VARCHAR(50), mutterrechts VARCHAR(50), mutterlinks VARCHAR(50));

CREATE TABLE rassentabelle (rassennr INT NOT NULL AUTO_INCREMENT PRIMARY KEY, name VARCHAR(100),
  aufliste TINYINT(1) DEFAULT 0);
CREATE TABLE kaninchenrassen (ranr INT NOT NULL AUTO_INCREMENT PRIMARY KEY, name VARCHAR(100),
  aufliste TINYINT(1) DEFAULT 0);
CREATE TABLE rassen (nranr INT NOT NULL AUTO_INCREMENT PRIMARY KEY, name VARCHAR(100));
CREATE TABLE farbe (farbnr INT NOT NULL AUTO_INCREMENT PRIMARY KEY, name VARCHAR(100));
CREATE TABLE geschlecht (geschlechtnr INT NOT NULL AUTO_INCREMENT PRIMARY KEY, name VARCHAR(100));
CREATE TABLE haar (haarnr INT NOT NULL AUTO_INCREMENT PRIMARY KEY, name VARCHAR(100));
CREATE TABLE augen (augennr INT NOT NULL AUTO_INCREMENT PRIMARY KEY, name VARCHAR(100));
CREATE TABLE fell (fellnr INT NOT NULL AUTO_INCREMENT PRIMARY KEY, name VARCHAR(100));
CREATE TABLE wesen (wesennr INT NOT NULL AUTO_INCREMENT PRIMARY KEY, name VARCHAR(100));
CREATE TABLE zucht (zuchtnr INT NOT NULL AUTO_INCREMENT PRIMARY KEY, name VARCHAR(100));
CREATE TABLE gebrauch (gebrauchnr INT NOT NULL AUTO_INCREMENT PRIMARY KEY, name VARCHAR(100));
CREATE TABLE hd (hdnr INT NOT NULL AUTO_INCREMENT PRIMARY KEY, name VARCHAR(100));
CREATE TABLE charge (chargenr INT NOT NULL AUTO_INCREMENT PRIMARY KEY, name VARCHAR(100));
CREATE TABLE art (artnr INT NOT NULL AUTO_INCREMENT PRIMARY KEY, name VARCHAR(100));
CREATE TABLE land (landnr INT NOT NULL AUTO_INCREMENT PRIMARY KEY, name VARCHAR(100));
CREATE TABLE bewertung (bewnr INT NOT NULL AUTO_INCREMENT PRIMARY KEY, name VARCHAR(100));
CREATE TABLE titel (titelnr INT NOT NULL AUTO_INCREMENT PRIMARY KEY, name VARCHAR(100));
CREATE TABLE richter (richternr INT NOT NULL AUTO_INCREMENT PRIMARY KEY, name VARCHAR(100));
CREATE TABLE klasse (klassenr INT NOT NULL AUTO_INCREMENT PRIMARY KEY, name VARCHAR(100));
CREATE TABLE championat (chamnr INT NOT NULL AUTO_INCREMENT PRIMARY KEY, name VARCHAR(100));
CREATE TABLE prüfungen (prüfnr INT NOT NULL AUTO_INCREMENT PRIMARY KEY, name VARCHAR(100));
CREATE TABLE prü (prnr INT NOT NULL AUTO_INCREMENT PRIMARY KEY, name VARCHAR(100));

-- Wertelisten, die die Abfragen des Vereinsbestands verbinden, die aber kein Dialog füllt.
INSERT INTO geschlecht (name) VALUES ('männlich'), ('weiblich');
INSERT INTO wesen (name) VALUES ('-');
INSERT INTO zucht (name) VALUES ('-');
INSERT INTO gebrauch (name) VALUES ('-');
INSERT INTO hd (name) VALUES ('-');
