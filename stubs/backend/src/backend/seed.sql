-- Seed of the backend stand-in: the master lists, and one state-level officer who is known by
-- e-mail and mobile but has not registered yet (registration sets user name and password).

INSERT INTO app_version VALUES ('1.9.1');

INSERT INTO state_mst VALUES ('36', 'Telangana'), ('28', 'Andhra Pradesh');
INSERT INTO district_mst VALUES
    ('536', '36', 'Hyderabad'), ('537', '36', 'Rangareddy'), ('538', '36', 'Medchal'),
    ('505', '28', 'Krishna'), ('506', '28', 'Guntur');
INSERT INTO mandal_mst VALUES
    ('5361', '536', 'Amberpet'), ('5362', '536', 'Secunderabad'),
    ('5371', '537', 'Shamshabad'), ('5372', '537', 'Serilingampally'),
    ('5381', '538', 'Keesara'), ('5382', '538', 'Ghatkesar'),
    ('5051', '505', 'Vijayawada Urban'), ('5052', '505', 'Machilipatnam'),
    ('5061', '506', 'Tenali'), ('5062', '506', 'Mangalagiri');

INSERT INTO lab_mst VALUES ('1', 'State Virology Lab'), ('2', 'District Hospital Lab'), ('3', 'Private Lab');
-- "Driving Licnese" is spelled as the person form compares it.
INSERT INTO identity_mst VALUES
    ('1', 'Aadhaar Card', 1), ('2', 'Voter ID', 2), ('3', 'Driving Licnese', 3), ('5', 'PAN Card', 4), ('4', 'Passport', 5);
INSERT INTO today_status_mst VALUES
    ('1', 'Normal'), ('2', 'Suspected'), ('3', 'Home Quarantined'), ('4', 'Quarantined at Facility'),
    ('5', 'Currently admitted'), ('6', 'Recovered'), ('7', 'Discharged'), ('8', 'Migrated Out'),
    ('9', 'Left country'), ('10', 'Not Traceable'), ('11', 'Surveyed'), ('12', 'Infected'), ('13', 'Died');
INSERT INTO person_category_mst VALUES ('2', 'Suspected'), ('12', 'Infected'), ('6', 'Recovered'), ('13', 'Died');
INSERT INTO event_category_mst VALUES
    ('1', 'Religious'), ('2', 'Marriage'), ('3', 'Funeral'), ('4', 'Political'), ('5', 'Market'), ('6', 'Others');
INSERT INTO country_mst VALUES
    ('1', 'India'), ('2', 'United Arab Emirates'), ('3', 'Saudi Arabia'), ('4', 'United Kingdom'),
    ('5', 'United States'), ('6', 'Italy'), ('7', 'China');
INSERT INTO travel_type_mst VALUES ('1', 'Air'), ('2', 'Train'), ('3', 'Bus'), ('4', 'Ship'), ('5', 'Own Vehicle');

INSERT INTO officer (role_id, state_code, full_name, email, mobile)
    VALUES (3, '36', 'State Surveillance Officer', 'state.officer@mail.example', '9000000001');
