-- One journey of person personaldetailsid, registered by nodal officer userid: within India
-- modeoftravel_india (a GetTraveltype_Mst code), dateoftravel_india, fromcity_india, tocity_india;
-- from another country, when sent, travel_fromothercountry, frmcnt (a GetCountrytype_Mst code),
-- dateofarrival, modeoftravel (role_id, lat, lng, imei are not kept). message: "success";
-- "failure" when the person is not the officer's.
SET @m = CASE
    WHEN NOT EXISTS (SELECT 1 FROM person p JOIN officer o ON o.id = p.officer_id
                      WHERE CAST(p.id AS VARCHAR) = :personaldetailsid AND o.user_name = :userid) THEN 'failure'
    ELSE 'success' END;
INSERT INTO travel_history (person_id, travel_fromothercountry, frmcnt, dateofarrival, modeoftravel,
       fromcity_india, tocity_india, dateoftravel_india, modeoftravel_india)
SELECT p.id, :travel_fromothercountry, :frmcnt, :dateofarrival, :modeoftravel,
       :fromcity_india, :tocity_india, :dateoftravel_india, :modeoftravel_india
  FROM person p WHERE CAST(p.id AS VARCHAR) = :personaldetailsid AND @m = 'success';
SELECT @m AS message;
