-- Tabellen, die der Programmstart liest und schreibt, in der Form vor tableUpdateKl.update:
-- der erste Start führt die Updates 1 bis 4 aus.

CREATE TABLE global_update (id INT NOT NULL AUTO_INCREMENT PRIMARY KEY);

CREATE TABLE global_config (id INT NOT NULL AUTO_INCREMENT PRIMARY KEY);
INSERT INTO global_config (id) VALUES (1);

CREATE TABLE global_version (FELD VARCHAR(100) NOT NULL PRIMARY KEY, WERT TEXT, BESCHREIBUNG VARCHAR(255));

CREATE TABLE usr_accounts (id INT NOT NULL AUTO_INCREMENT PRIMARY KEY, name VARCHAR(100), passwort VARCHAR(100));

CREATE TABLE usr_rechte (userid INT NOT NULL, gruppe VARCHAR(50) NOT NULL, lesen TINYINT(1) DEFAULT 0,
  schreiben TINYINT(1) DEFAULT 0, loeschen TINYINT(1) DEFAULT 0, PRIMARY KEY (userid, gruppe));

CREATE TABLE s_stammdaten (id INT NOT NULL AUTO_INCREMENT PRIMARY KEY, name VARCHAR(255), strasse VARCHAR(255),
  plz VARCHAR(20), ort VARCHAR(100), telefon VARCHAR(50), fax VARCHAR(50), mail VARCHAR(255), logo VARCHAR(255),
  finanzamt VARCHAR(100));

CREATE TABLE a_mitarbeiter (id INT NOT NULL AUTO_INCREMENT PRIMARY KEY, name VARCHAR(100), vorname VARCHAR(100),
  bezeichnung VARCHAR(50), soll FLOAT);

CREATE TABLE k_buchungen (id INT NOT NULL AUTO_INCREMENT PRIMARY KEY, netto FLOAT, mwst FLOAT, brutto FLOAT);
CREATE TABLE k_buchungskonten (id INT NOT NULL AUTO_INCREMENT PRIMARY KEY, tmpeinnahmen FLOAT, tmpausgaben FLOAT,
  tmpeinmwst FLOAT, tmpausmwst FLOAT);
CREATE TABLE k_temp_kontoauszug (id INT NOT NULL AUTO_INCREMENT PRIMARY KEY, betrag FLOAT);
CREATE TABLE k_umbuchung (id INT NOT NULL AUTO_INCREMENT PRIMARY KEY, betrag FLOAT);
CREATE TABLE k_bestandskonten (id INT NOT NULL AUTO_INCREMENT PRIMARY KEY, startstand FLOAT, tmpstand FLOAT);
CREATE TABLE k_verbindlichkeiten (id INT, betrag FLOAT, mwst FLOAT, datum VARCHAR(20), statusdatum VARCHAR(20));
