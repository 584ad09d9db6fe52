-- Tabellen der Verwaltungsdialoge: Termine, Literatur, Lieferanten, Zuchtverein, Zuechter (Züchter),
-- Aerzte (Ärzte mit Sprechzeiten) und konto.

CREATE TABLE termine (ternr INT NOT NULL AUTO_INCREMENT PRIMARY KEY, Datum VARCHAR(20), von VARCHAR(20),
  bis VARCHAR(20), Termin VARCHAR(255), Beschreibung TEXT);

CREATE TABLE literatur (litnr INT NOT NULL AUTO_INCREMENT PRIMARY KEY, titel VARCHAR(255), verlag VARCHAR(255),
  isbn VARCHAR(50), bemerkungen TEXT);

CREATE TABLE angebot (annr INT NOT NULL AUTO_INCREMENT PRIMARY KEY, name VARCHAR(100));

CREATE TABLE lieferanten (lienr INT NOT NULL AUTO_INCREMENT PRIMARY KEY, name VARCHAR(255),
  ansprechpartner VARCHAR(255), straße VARCHAR(255), plz VARCHAR(20), ort VARCHAR(100), homepage VARCHAR(255),
  telefon VARCHAR(50), fax VARCHAR(50), funk VARCHAR(50), mail VARCHAR(255), bemerkungen TEXT, annr VARCHAR(100));

CREATE TABLE zuchtverein (zunr INT NOT NULL AUTO_INCREMENT PRIMARY KEY, name VARCHAR(255),
  ansprechpartner VARCHAR(255), straße VARCHAR(255), plz VARCHAR(20), ort VARCHAR(100), telefon VARCHAR(50),
  fax VARCHAR(50), funk VARCHAR(50), mail VARCHAR(255), homepage VARCHAR(255), täto VARCHAR(50), bemerkungen TEXT);

-- zunr: der Name des Vereins aus der Auswahlliste, kein Schlüssel.
CREATE TABLE züchter (zünr INT NOT NULL AUTO_INCREMENT PRIMARY KEY, name VARCHAR(255), straße VARCHAR(255),
  plz VARCHAR(20), ort VARCHAR(100), telefon VARCHAR(50), fax VARCHAR(50), funk VARCHAR(50), mail VARCHAR(255),
  homepage VARCHAR(255), rassen TEXT, bemerkungen TEXT, zunr VARCHAR(255), zwingername VARCHAR(255));

CREATE TABLE ärzte (arztnr INT NOT NULL AUTO_INCREMENT PRIMARY KEY, name VARCHAR(255), straße VARCHAR(255),
  plz VARCHAR(20), ort VARCHAR(100), telefon VARCHAR(50), fax VARCHAR(50), funk VARCHAR(50), mail VARCHAR(255),
  bemerkungen TEXT);

CREATE TABLE wochentag (wochnr INT NOT NULL AUTO_INCREMENT PRIMARY KEY, name VARCHAR(100));
INSERT INTO wochentag (name) VALUES ('Montag'), ('Dienstag'), ('Mittwoch'), ('Donnerstag'), ('Freitag'),
  ('Samstag'), ('Sonntag');

-- wochnr: der Wochentag als Text aus der Auswahlliste.
CREATE TABLE sprechzeiten (sprechnr INT NOT NULL AUTO_INCREMENT PRIMARY KEY, arztnr INT, wochnr VARCHAR(100),
  von VARCHAR(20), bis VARCHAR(20), undvon VARCHAR(20), undbis VARCHAR(20));

CREATE TABLE kontoart (kontoartnr INT NOT NULL AUTO_INCREMENT PRIMARY KEY, name VARCHAR(100));
CREATE TABLE steuerart (steuerartnr INT NOT NULL AUTO_INCREMENT PRIMARY KEY, name VARCHAR(100));

-- kontoartnr, steuerartnr: Texte aus den Auswahllisten; Ausgaben stehen mit negativem Betrag.
CREATE TABLE konto (kontonr INT NOT NULL AUTO_INCREMENT PRIMARY KEY, datum DATE, kontonummer VARCHAR(50),
  bezeichnung VARCHAR(255), kontoartnr VARCHAR(100), steuerartnr VARCHAR(100), betrag DECIMAL(12,2),
  einnahme TINYINT(1), ausgabe TINYINT(1));

CREATE TABLE eingangsrechnung (eingangsrechnungnr INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  bezeichnung VARCHAR(255), brutto DECIMAL(12,2), datum DATE);
