-- Rechnungsmodul: Belege und ihre Positionen, Einstellungen, Warenkatalog,
-- und die Tabellen des alten Rechnungsmoduls, die tableUpdateKl übernimmt.

CREATE TABLE rg_config (FELD VARCHAR(100) NOT NULL PRIMARY KEY, WERT TEXT, BESCHREIBUNG VARCHAR(255));
INSERT INTO rg_config (FELD, WERT, BESCHREIBUNG) VALUES ('mwst1', '19', 'Standard-MwSt.-Satz');

CREATE TABLE rg_rechnungen (id INT NOT NULL AUTO_INCREMENT PRIMARY KEY, typ VARCHAR(1), anrede VARCHAR(100),
  name VARCHAR(255), anschrift TEXT, datum DATE, brutto DECIMAL(12,2), netto DECIMAL(12,2), bearbeiter VARCHAR(100),
  textOben TEXT, textUnten TEXT, kontaktnr VARCHAR(50), nr VARCHAR(50), context2 VARCHAR(255), status INT);

CREATE TABLE rg_positionen (id INT NOT NULL AUTO_INCREMENT PRIMARY KEY, posnr VARCHAR(20), artikelnr VARCHAR(50),
  menge DECIMAL(12,3), einheit VARCHAR(20), bezeichnung TEXT, e_netto DECIMAL(12,4), g_netto DECIMAL(12,2),
  mwst_prozent DECIMAL(5,2), rabatt_prozent DECIMAL(5,2), e_brutto DECIMAL(12,4), g_brutto DECIMAL(12,2),
  status INT, rechnungsid INT);

CREATE TABLE a_warenkatalog (id INT NOT NULL AUTO_INCREMENT PRIMARY KEY, artikelnr VARCHAR(50), bezeichnung TEXT,
  einheit VARCHAR(20), mwst DECIMAL(5,2), verkaufspreis DECIMAL(12,4), vorhanden DECIMAL(12,3));

CREATE TABLE a_rechnung (id INT NOT NULL AUTO_INCREMENT PRIMARY KEY, anrede VARCHAR(100), empfaenger TEXT, datum DATE,
  betragBrutto DECIMAL(12,2), betragNetto DECIMAL(12,2), bearbeiter VARCHAR(100), text TEXT, text2 TEXT,
  kundennr VARCHAR(50), rechnungsnr VARCHAR(50), steuernr VARCHAR(50), status INT);
CREATE TABLE a_positionen (id INT NOT NULL AUTO_INCREMENT PRIMARY KEY, rechnungsid INT, pos VARCHAR(20),
  artikelnr VARCHAR(50), artikel TEXT, menge DECIMAL(12,3), einheit VARCHAR(20), einzelpreis DECIMAL(12,4),
  einzelpreisN DECIMAL(12,4), gesamtpreis DECIMAL(12,2), gesamtpreisN DECIMAL(12,2), mwstProzent DECIMAL(5,2));

CREATE TABLE a_lieferschein (id INT NOT NULL AUTO_INCREMENT PRIMARY KEY, anrede VARCHAR(100), empfaenger TEXT, datum DATE,
  bearbeiter VARCHAR(100), text TEXT, text2 TEXT, kundennr VARCHAR(50), rechnungsnr VARCHAR(50), status INT);
CREATE TABLE a_lieferpos (id INT NOT NULL AUTO_INCREMENT PRIMARY KEY, lieferid INT, pos VARCHAR(20),
  artikelnr VARCHAR(50), artikel TEXT, menge DECIMAL(12,3), einheit VARCHAR(20));

CREATE TABLE a_bestellung (id INT NOT NULL AUTO_INCREMENT PRIMARY KEY, anrede VARCHAR(100), empfaenger TEXT, datum DATE,
  bearbeiter VARCHAR(100), text TEXT, text2 TEXT, kundennr VARCHAR(50), rechnungsnr VARCHAR(50), status INT);
CREATE TABLE a_bestellpos (id INT NOT NULL AUTO_INCREMENT PRIMARY KEY, bestellid INT, pos VARCHAR(20),
  artikelnr VARCHAR(50), artikel TEXT, menge DECIMAL(12,3), einheit VARCHAR(20));
