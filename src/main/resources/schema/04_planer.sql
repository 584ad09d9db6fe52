-- Tabellen der Dienstplanung (Objekte, Touren, Dienstplan, Schichten), des Adressregisters,
-- der Abwesenheiten und Feiertage.

CREATE TABLE objekte (id INT NOT NULL AUTO_INCREMENT PRIMARY KEY, onr VARCHAR(50), bezeichnung VARCHAR(255),
  strasse VARCHAR(255), plz VARCHAR(20), ort VARCHAR(100), ansprech VARCHAR(255), telefon VARCHAR(50),
  fax VARCHAR(50), mail VARCHAR(255), bemerkung TEXT, bild1 VARCHAR(255), bild2 VARCHAR(255));

CREATE TABLE touren (id INT NOT NULL AUTO_INCREMENT PRIMARY KEY, tnr VARCHAR(50), bezeichnung VARCHAR(255),
  o1 INT DEFAULT 0, o2 INT DEFAULT 0, o3 INT DEFAULT 0, o4 INT DEFAULT 0, o5 INT DEFAULT 0,
  o6 INT DEFAULT 0, o7 INT DEFAULT 0, o8 INT DEFAULT 0, o9 INT DEFAULT 0, o10 INT DEFAULT 0,
  detail1 TEXT, detail2 TEXT, detail3 TEXT, detail4 TEXT, detail5 TEXT,
  detail6 TEXT, detail7 TEXT, detail8 TEXT, detail9 TEXT, detail10 TEXT);

CREATE TABLE schichten (id INT NOT NULL AUTO_INCREMENT PRIMARY KEY, mnr INT, datum DATE, schicht INT,
  objekt INT, tour INT);

-- je Objekt, Tour oder global (objektid und tourid -1) zehn Schichten; -2 auf der anderen Seite
CREATE TABLE zeitleiste_set (id INT NOT NULL AUTO_INCREMENT PRIMARY KEY, objektid INT, tourid INT, pos INT,
  bezeichnung VARCHAR(100), kuerzel VARCHAR(20), von TIME, bis TIME, farbe INT, aktiv TINYINT(1));

CREATE TABLE a_adressen (id INT NOT NULL AUTO_INCREMENT PRIMARY KEY, name VARCHAR(255), strasse VARCHAR(255),
  plz VARCHAR(20), ort VARCHAR(100));

CREATE TABLE abw_typen (id INT NOT NULL AUTO_INCREMENT PRIMARY KEY, bezeichnung VARCHAR(100));
INSERT INTO abw_typen (id, bezeichnung) VALUES (1, 'krank'), (2, 'Urlaub');

CREATE TABLE abwesenheiten (id INT NOT NULL AUTO_INCREMENT PRIMARY KEY, mnr INT, von DATE, bis DATE, typ INT);

CREATE TABLE feiertage (id INT NOT NULL AUTO_INCREMENT PRIMARY KEY, datum DATE, `repeat` CHAR(1),
  bezeichnung VARCHAR(100));
